/*
 * A further DevFailed subtype with the same three constructors: the five-argument one builds the
 * error through DevFailedUtils.buildDevError, while the three- and two-argument ones chain to it
 * with ERR severity and stack level 4.
 */
package fr.bridavo.TangoApi.exceptions;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tango.utils.DevFailedUtils;

public final class EventSystemNotAllowException extends DevFailed {

	private static final Logger logger = LoggerFactory.getLogger(EventSystemNotAllowException.class);

    public EventSystemNotAllowException(final DevFailed df, final String reason, final String desc,final ErrSeverity severity, final int stackLevel) {
    	super(DevFailedUtils.buildDevError(df, reason, desc, severity, stackLevel));
     }

	public EventSystemNotAllowException(final DevFailed df, final String reason, final String desc) {
		this(df, reason, desc, ErrSeverity.ERR, 4);
	}

	public EventSystemNotAllowException(final String reason, final String desc) {
		// The two-argument form also passes null for the wrapped DevFailed.
		this(null, reason, desc, ErrSeverity.ERR, 4);
	}
}
