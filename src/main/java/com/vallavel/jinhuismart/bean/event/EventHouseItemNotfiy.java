/*
 * Empty, non-serializable class; an instance carries no data, only its type.
 */
package com.vallavel.jinhuismart.bean.event;

public class EventHouseItemNotfiy {

}
