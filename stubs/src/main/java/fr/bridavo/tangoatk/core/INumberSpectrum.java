// Stand-in for the data model's INumberSpectrum: a numeric spectrum attribute, served by Attribute.
package fr.bridavo.tangoatk.core;

public interface INumberSpectrum {
}
