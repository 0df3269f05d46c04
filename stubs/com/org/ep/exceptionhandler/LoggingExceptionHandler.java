/*
 * Stand-in for the outside exception handler library, which no registry serves: writes the
 * exception, with the user id, the label and the request's path, to the log.
 */
package com.org.ep.exceptionhandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

class LoggingExceptionHandler implements IExceptionHandler {

	private static final Logger LOG = Logger.getLogger(IExceptionHandler.class.getName());

	@Override
	public void handleSaveRedirectException(HttpServletRequest request, String redirectPage, String label,
			Integer userId, Exception exception) {
		LOG.log(Level.SEVERE, "Exception for user " + userId + " (" + label + ") on "
				+ (request == null ? null : request.getRequestURI()), exception);
	}

}
