/*
 * Joins ValidationSupport's message-key and settings helpers with the Rule contract.
 */
package com.dratania.bfw.validation;

public abstract class AbstractRule extends ValidationSupport implements Rule{

}
