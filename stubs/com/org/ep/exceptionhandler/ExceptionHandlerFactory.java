/*
 * Stand-in for the outside exception handler library, which no registry serves: the handlers it
 * creates write each exception they are handed, with the user id, the label and the request's
 * path, to the log.
 */
package com.org.ep.exceptionhandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExceptionHandlerFactory {

	private static final ExceptionHandlerFactory INSTANCE = new ExceptionHandlerFactory();

	private static final Logger LOG = Logger.getLogger(IExceptionHandler.class.getName());

	public static ExceptionHandlerFactory getInstance() {
		return INSTANCE;
	}

	public IExceptionHandler create() {
		return (request, redirectPage, label, userId, exception) -> LOG.log(Level.SEVERE,
				"Exception for user " + userId + " (" + label + ") on "
						+ (request == null ? null : request.getRequestURI()), exception);
	}

}
