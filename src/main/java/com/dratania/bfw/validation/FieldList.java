/*
 * Holds the settings of one fieldList entry: the name of its counter field, a map of its child
 * fields, an optional condition string and a skip-signature flag, each stored and read through
 * plain accessors with no checks.
 */
package com.dratania.bfw.validation;

import java.util.Map;

/**
 *该类用于封装动态fieldList的属性。<br>
 * 对应xml中的<code>fieldList</code>元素
 */
public class FieldList {

  /** 计数器字段名属性 */
  private String _counter;
  /** 子字段 */
  private Map _fields;
  /** fieldList的验证条件 */
  private String _condition = null;
  /**
   * Like the condition, it keeps its default (false here) until its setter is called.
   */
  private boolean _skipSignature = false;

  /**
   * 取得计数器控件的name属性
   */
  public String getCounter() {
    return _counter;
  }

  /**
   * 取得该fieldList内的所有field的property
   */
  public Map getFields() {
    return _fields;
  }

  /**
   * 设置counter 
   * 
   * @param counter
   *            计数器字段名
   */
  public void setCounter(String counter) {
    _counter = counter;
  }

  /**
   * 设置fieldList的字段
   * 
   * @param fields
   *            字段
   */
  public void setFields(Map fields) {
    _fields = fields;
  }

  /**
   * 取得该<code>FieldList</code>的过滤条件
   * 
   * @return 过滤条件
   */
  public String getCondition() {
    return _condition;
  }

  /**
   * 设置该<code>FieldList</code>的过滤条件
   * 
   * @param condition
   *            过滤条件
   */
  public void setCondition(String condition) {
    _condition = condition;
  }

  public void setSkipSignature(boolean skipSignature) {
    _skipSignature = skipSignature;
  }

  public boolean isSkipSignature() {
    return _skipSignature;
  }

}
