// Stand-in for the data model's INumberImage: a numeric image attribute, served by Attribute.
package fr.bridavo.tangoatk.core;

public interface INumberImage {

  void addImageListener(IImageListener listener);

}
