package com.dratania.bfw.service;

/**
 * Mark the service type.
 * <br/>A service in module is a named, defined and definite task. 
 * <br/>Typically, it defines a specific communication standard, such as a TCP, UDT, HTTP, FTP service, 
 * <br/>database standards such as SQL, ODBC services, standards or other similar calendar mail, messaging
 * 
 */
public interface Service {

}
