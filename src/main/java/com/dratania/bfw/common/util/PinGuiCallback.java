/*
 * Declares a single callback whose implementor supplies a PIN as a char array rather than a
 * String.
 */
package com.dratania.bfw.common.util;

public interface PinGuiCallback  {
    /**
     * 返回密码键盘输入的密码的明文
     * 
     * @return 明文pin码
     */
    public char[] getPin();
}
