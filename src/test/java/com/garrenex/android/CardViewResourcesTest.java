/*
 * Checks that each field of androidx.cardview.R's nested classes, except styleable, holds an id
 * that the app's resource table resolves to that class's type and the field's name, then checks
 * that exactly 23 were compared.
 */
package com.garrenex.android;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The hand-written androidx/cardview/R.java of the first commit: each of its ids names the same resource in the table. */
@RunWith(RobolectricTestRunner.class)
public class CardViewResourcesTest {

  @Test
  public void handWrittenCardViewIdsMatchTheResourceTable() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    int checked = 0;
    for (Class<?> type : androidx.cardview.R.class.getDeclaredClasses()) {
      // styleable holds attribute arrays and indexes rather than resource ids.
      if (type.getSimpleName().equals("styleable")) continue;
      for (Field f : type.getDeclaredFields()) {
        String name = f.getName();
        // Field names cannot contain dots, so style field A_B is checked against entry A.B.
        if (type.getSimpleName().equals("style")) name = name.replace('_', '.');
        assertEquals(type.getSimpleName() + "/" + name,
            res.getResourceTypeName(f.getInt(null)) + "/" + res.getResourceEntryName(f.getInt(null)));
        checked++;
      }
    }
    // The count keeps an emptied or shrunken class from passing with nothing checked.
    assertEquals(23, checked);
  }
}
