/*
 * Empty serializable class; an instance carries no data, only its type.
 */
package com.vallavel.jinhuismart.bean.event;

import java.io.Serializable;

public class EventSceneChangeInfo implements Serializable {

}
