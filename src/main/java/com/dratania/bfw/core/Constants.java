package com.dratania.bfw.core;

/**
 * 系统常量
 */
public class Constants {

	/** Error code when execute unsupported method. */
	public static final String UNSUPPORTED_METHOD = "system.unsupported_method";

	/** Error code when cannot get config of the executable. */
	public static final String UNDEFINED_TRANSACTION = "system.undefined_transaction";

	/** Error code when some placeholders can't be resolved. */
	public static final String PLACEHOLDER_ERROR = "system.placeholders_error";

	/** Error code when exe's and fru's information mismatches in PGF data. */
	public static final String EXECUTABLE_MISMATCH = "system.executable_mismatch";

	/** Error code when cannot found specific type of failure-registry. */
	public static final String INVALID_FAILURE_REGISTRY = "system.invalid_failure_registry";

	/**
	 * These are message keys; all but JDBC_ERROR use the "group.name" form.
	 */
	public static final String RUNTIME_TYPE_MISMATCH = "system.runtime_type_mismatch";

	public static final String VALIDATION_PATTERN_MISMATCH = "validation.pattern_mismatch";

	public static final String VALIDATION_RESOURCE_ACCESS_RETRY_TOO_FAST = "validation.resource_access_retry_too_fast";

	public static final String VALIDATION_LOGIN_FAILED = "validation.login_failed";

	public static final String VALIDATION_MANDATORY_FIELD = "validation.mandatory_field";

	/**
	 * Uses a colon rather than a dot, unlike the other keys.
	 */
	public static final String JDBC_ERROR = "jdbc:error";

	public static final String USER_IN_SESSION = "_USER";

	/**
	 * Variable used in Velocity Template, to represent the set object which
	 * contains all validatable fields.
	 */
	public static final String VALIDATION_ERROR_VARIABLE_NAME = "validationerror";

	/**
	 * Variable used in Velocity Template, to represent the error message set by
	 * the FAIL node in transaction config.
	 */
	public static final String ERROR_VARIABLE_NAME = "errormessage";

	/**
	 * The three state codes are distinct ints: 0, 99999 and -1.
	 */
	public static final int SUCCESS_STATE = 0;

	public static final int ERROR_STATE = 99999;

	public static final int NORESPONSE_STATE = -1;

	/**
	 * HTTP Channel
	 */
	public static final String CHANNEL_HTTP = "http";

	/**
	 * TCP Channel
	 */
	public static final String CHANNEL_TCP = "tcp";

	/**
	 * WEBSERVICE Channel
	 */
	public static final String CHANNEL_WEBSERVICE = "webservice";

	/**
	 * EJB Channel
	 */
	public static final String CHANNEL_EJB = "ejb";

	/**
	 * The name of java servlet request attribute.
	 */
	public static final String CLIENT_CERTIFICATES_ATTRIBUTE_NAME = "javax.net.ssl.peer_certificates";

	/**
	 * Page and format constants share the same strings, but are kept as separate constants.
	 */
	public static final String FAIL_PAGE = "fail";

	public static final String SUCCESS_PAGE = "success";

	public static final String ERROR_PAGE = "error";

	public static final String FAIL_FORMAT = "fail";

	public static final String SUCCESS_FORMAT = "success";

	public static final String ERROR_FORMAT = "error";
	
	public static final String SUCCESS_USER_REGISTRY = "successUserRegistry";
	
	public static final String FAILURE_USER_REGISTRY = "failureUserRegistry";

	/**
	 * Keys for paged results: total record count, current index, page size and the row list.
	 */
	public static final String PAGE_RECORD_NUMBER = "recordNumber";

	public static final String PAGE_CURRENT_INDEX = "currentIndex";

	public static final String PAGE_PAGE_SIZE = "pageSize";

	public static final String PAGE_LIST = "List";

}
