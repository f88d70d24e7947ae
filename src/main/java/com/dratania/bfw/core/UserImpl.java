/*
 * A concrete subclass of AbstractUser that adds no members of its own.
 */
package com.dratania.bfw.core;

public class UserImpl extends AbstractUser {

}
