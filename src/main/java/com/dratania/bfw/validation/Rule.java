package com.dratania.bfw.validation;

import com.dratania.bfw.core.Context;

/**
 * Validates the whole context at once; failure is reported only by throwing ValidationException.
 */
public interface Rule {

  /**
   * 整体规则验证
   * 
   * @param ctx
   *            数据
   * @exception ValidationException
   *                验证例外
   */
  public void exec(Context ctx) throws ValidationException;

}
