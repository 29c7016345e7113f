// Stand-in for the data model's AttributeStateEvent, which the listeners declare.
package fr.bridavo.tangoatk.core;

public class AttributeStateEvent {
}
