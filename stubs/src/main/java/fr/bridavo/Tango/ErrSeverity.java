// Stand-in for the device API's ErrSeverity: the severity of a DevError.
package fr.bridavo.Tango;

public enum ErrSeverity { WARN, ERR, PANIC }
