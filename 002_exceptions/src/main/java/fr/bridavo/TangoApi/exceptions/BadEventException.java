/*
 * A DevFailed subtype that callers can catch apart from other DevFailed errors; each shorter
 * constructor chains into the five-argument one, which alone builds the error data.
 */
package fr.bridavo.TangoApi.exceptions;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tango.utils.DevFailedUtils;

public final class BadEventException extends DevFailed {

	private static final Logger logger = LoggerFactory.getLogger(BadEventException.class);

    public BadEventException(final DevFailed df, final String reason, final String desc,final ErrSeverity severity, final int stackLevel) {
    	super(DevFailedUtils.buildDevError(df, reason, desc, severity, stackLevel));
     }

	public BadEventException(final DevFailed df, final String reason, final String desc) {
		// Defaults to ERR severity and stack level 4.
		this(df, reason, desc, ErrSeverity.ERR, 4);
	}

	public BadEventException(final String reason, final String desc) {
		// Passes null as the wrapped DevFailed, with the same defaults.
		this(null, reason, desc, ErrSeverity.ERR, 4);
	}
}
