package com.dratania.bfw.validation;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for rules: holds the setting map and decides which message key an error uses.
 */
public class ValidationSupport {

  // --------------------------------------------------- Member Variables

  private Map _setting;
  /** Log instance for this class (and subclasses) */
  protected Log logger = LogFactory.getLog(getClass());
  /**
   * Last-resort key used when no message key is configured; setDefaultMessage replaces it.
   */
  private String _defaultMessage = "--- no message key ---";
  private String _messageKey = null;

  public Map getSetting() {
    return _setting;
  }

  public void setSetting(Map setting) {
    _setting = setting;
  }
  

  /**
   * <P>
   * Protected Helper method for creating <code>ValidationException</code>.
   * </P>
   * 
   * <P>
   * The configured message key is used; if it's not specified, the default
   * message is used instead.
   * </P>
   * 
   * @param params
   *            arguments to apply to the message string.
   * @return a new validation exception
   */
  protected ValidationException error(Object[] params) {
    String messageKey = getMessageKey();
    // Blank keys count as unset, so "  " also falls back to the default message. The default
    // itself is not checked.
    if (messageKey == null || messageKey.trim().length() == 0)
      messageKey = this.getDefaultMessage();

    return new ValidationException(messageKey, params);

  }

  /**
   * @return Returns the defaultMessage.
   */
  public String getDefaultMessage() {
    return _defaultMessage;
  }

  /**
   * @param defaultKey
   *            The defaultMessage to set.
   */
  public void setDefaultMessage(String defaultKey) {
    this._defaultMessage = defaultKey;
  }

  /**
   * 设置指定检查的具体错误信息
   */
  public void setMessageKey(String messageKey) {
    _messageKey = messageKey;
  }

  /**
   * 取得指定检查的具体错误信息
   */
  public String getMessageKey() {
    return _messageKey;
  }

}
