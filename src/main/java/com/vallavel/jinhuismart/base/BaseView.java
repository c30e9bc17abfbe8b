/*
 * Empty generic interface with no methods; implementing it only marks the type.
 */
package com.vallavel.jinhuismart.base;

public interface BaseView<T> {
}
