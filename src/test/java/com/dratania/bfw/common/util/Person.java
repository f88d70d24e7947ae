/*
 * Test bean that Binder fills and PojoUtil binds and snapshots. Its Date, Timestamp and BigInteger
 * setters name their parse patterns through BfwBindFormatter, and its BigDecimal setter has none.
 * The children list lets tests build a reference cycle back to the person.
 */
package com.dratania.bfw.common.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import com.dratania.bfw.common.bind.BfwBindFormatter;

/**
 * A bean to bind to.
 */
public class Person {

	private String _name;
	/**
	 * -1 marks an age that was never bound; BinderTest asserts it when no age key is supplied.
	 */
	private int _age = -1;
	private Date _birthday;
	private Timestamp _created;
	private BigDecimal _salary;
	private BigInteger _points;
	private List _children;

	public String getName() { return _name; }
	public void setName(String name) { _name = name; }
	public int getAge() { return _age; }
	public void setAge(int age) { _age = age; }
	public Date getBirthday() { return _birthday; }
	@BfwBindFormatter(format = "yyyy-MM-dd")
	public void setBirthday(Date birthday) { _birthday = birthday; }
	public Timestamp getCreated() { return _created; }
	@BfwBindFormatter(format = "yyyyMMddHHmm")
	public void setCreated(Timestamp created) { _created = created; }
	public BigDecimal getSalary() { return _salary; }
	public void setSalary(BigDecimal salary) { _salary = salary; }
	public BigInteger getPoints() { return _points; }
	/**
	 * A pattern of just "#" is enough for the twenty-digit whole number that BinderTest binds
	 * here.
	 */
	@BfwBindFormatter(format = "#")
	public void setPoints(BigInteger points) { _points = points; }
	public List getChildren() { return _children; }
	public void setChildren(List children) { _children = children; }
}
