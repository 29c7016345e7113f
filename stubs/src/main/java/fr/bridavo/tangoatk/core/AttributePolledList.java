// Stand-in for the data model's AttributePolledList: an AttributeList polled by its refresher.
package fr.bridavo.tangoatk.core;

public class AttributePolledList extends AttributeList {
}
