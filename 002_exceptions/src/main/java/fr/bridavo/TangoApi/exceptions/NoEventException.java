/*
 * A DevFailed subtype whose constructors all chain into the five-argument one, which builds the
 * error through DevFailedUtils.buildDevError; unlike its siblings, it also has a no-argument form
 * that carries a fixed reason and description.
 */
package fr.bridavo.TangoApi.exceptions;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tango.utils.DevFailedUtils;

public final class NoEventException extends DevFailed {

	private static final Logger logger = LoggerFactory.getLogger(NoEventException.class);

    public NoEventException(final DevFailed df, final String reason, final String desc,final ErrSeverity severity, final int stackLevel) {
    	super(DevFailedUtils.buildDevError(df, reason, desc, severity, stackLevel));
     }

	public NoEventException(final DevFailed df, final String reason, final String desc) {
		this(df, reason, desc, ErrSeverity.ERR, 4);
	}

	public NoEventException(final String reason, final String desc) {
		this(null, reason, desc, ErrSeverity.ERR, 4);
	}

	public NoEventException() {
		// Fixed reason NO_EVENT with no wrapped DevFailed, ERR severity and stack level 4.
		this(null,"NO_EVENT", "Event system not available", ErrSeverity.ERR, 4);
	}

}
