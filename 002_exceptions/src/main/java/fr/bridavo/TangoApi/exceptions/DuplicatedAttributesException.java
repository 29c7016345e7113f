/*
 * Another DevFailed subtype that callers can catch on its own, built the same way: the shorter
 * constructors fill in defaults and delegate to the full constructor, which hands every argument
 * unchanged to DevFailedUtils.buildDevError.
 */
package fr.bridavo.TangoApi.exceptions;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tango.utils.DevFailedUtils;

public final class DuplicatedAttributesException extends DevFailed {

	private static final Logger logger = LoggerFactory.getLogger(DuplicatedAttributesException.class);

    public DuplicatedAttributesException(final DevFailed df, final String reason, final String desc,final ErrSeverity severity, final int stackLevel) {
    	// The built error goes straight into the super call, which Java requires to be the first
    	// statement of the constructor.
    	super(DevFailedUtils.buildDevError(df, reason, desc, severity, stackLevel));
     }

	public DuplicatedAttributesException(final DevFailed df, final String reason, final String desc) {
		this(df, reason, desc, ErrSeverity.ERR, 4);
	}

	public DuplicatedAttributesException(final String reason, final String desc) {
		// Two-argument form for errors with no cause: null DevFailed, ERR severity and stack level
		// 4.
		this(null, reason, desc, ErrSeverity.ERR, 4);
	}
}
