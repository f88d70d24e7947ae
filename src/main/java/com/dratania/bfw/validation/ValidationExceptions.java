package com.dratania.bfw.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Represents an aggregation of <code>ValidationException</code>s. Normal
 * usage of this class would look like:
 * </p>
 * 
 * <pre>
 * ValidationExceptions oes = new ValidationExceptions();
 * 
 * ValidationException e1 = new ValidationException(...);
 * oes.add(e1);
 * 
 * ValidationException e2 = new ValidationException(...);
 * oes.add(e2);
 * 
 * throw oes;
 * </pre>
 * 
 * 
 */

public class ValidationExceptions extends ValidationException {
	// -------------------------------------------------------- Member Variables

	/** The list of ValidationExceptions. */
	List exceptions = new ArrayList(3);

	/**
	 * Adds an additional <code>ValidationException</code> to this
	 * aggregation of <code>ValidationException</code>s.
	 * 
	 * @param e
	 *            The exception that should be added.
	 */
	public void add(ValidationException e) {
		// Nesting is refused so getAll always yields a flat list; adding any ValidationExceptions,
		// this one included, throws IllegalArgumentException.
		if (e instanceof ValidationExceptions)
			throw new IllegalArgumentException(
					"ValidationExceptions could not include itself.");

		// Null is not checked and would be kept as an entry.
		exceptions.add(e);
	}

	/**
	 * Returns all the <code>ValidationException</code>s that are included in
	 * this aggregation of exceptions.
	 * 
	 * @return All of the exceptions aggregated by this class.
	 */
	public ValidationException[] getAll() {
		// Sized exactly, so toArray fills and returns this array; an empty aggregation gives a
		// zero-length array.
		ValidationException[] all = new ValidationException[exceptions.size()];

		return (ValidationException[]) exceptions.toArray(all);
	}
}
