// Stand-in for the data model's INumberScalar: a numeric scalar attribute, served by Attribute.
package fr.bridavo.tangoatk.core;

public interface INumberScalar {
}
