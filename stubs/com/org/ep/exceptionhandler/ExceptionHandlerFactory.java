/*
 * Stand-in for the outside exception handler library, which no registry serves: it only records
 * each exception it is handed in the log.
 */
package com.org.ep.exceptionhandler;

public class ExceptionHandlerFactory {

	private static final ExceptionHandlerFactory INSTANCE = new ExceptionHandlerFactory();

	public static ExceptionHandlerFactory getInstance() {
		return INSTANCE;
	}

	public IExceptionHandler create() {
		return new LoggingExceptionHandler();
	}

}
