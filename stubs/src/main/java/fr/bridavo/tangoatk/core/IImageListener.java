// Stand-in for the data model's IImageListener: told of each new value of an image attribute.
package fr.bridavo.tangoatk.core;

public interface IImageListener {

  void imageChange(NumberImageEvent evt);

  void stateChange(AttributeStateEvent evt);

  void errorChange(ErrorEvent evt);

}
