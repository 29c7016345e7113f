// Stand-in for the data model's IStringScalar: a string scalar attribute, served by Attribute.
package fr.bridavo.tangoatk.core;

public interface IStringScalar {
}
