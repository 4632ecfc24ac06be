/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): marks a method
 * (AdapterView<?> parent, View view, int position, long id) that ViewUtils.inject sets as the item
 * click listener of the AdapterViews with the ids in value.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
    int[] value();
}
