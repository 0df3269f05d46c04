/*
 * Stand-in for the outside exception handler library, which no registry serves.
 */
package com.org.ep.exceptionhandler;

import javax.servlet.http.HttpServletRequest;

public interface IExceptionHandler {

	void handleSaveRedirectException(HttpServletRequest request, String redirectPage, String label, Integer userId,
			Exception exception);

}
