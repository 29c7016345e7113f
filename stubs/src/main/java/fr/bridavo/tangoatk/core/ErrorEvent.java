// Stand-in for the data model's ErrorEvent, which the listeners declare.
package fr.bridavo.tangoatk.core;

public class ErrorEvent {
}
