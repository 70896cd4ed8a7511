/*
 * Produces the current time in the form "yyyy-MM-ddTHH:mm:ss" followed by a zone offset, using one
 * shared SimpleDateFormat, and inserts a colon two characters from the end when the offset does
 * not already end in ":00" or ":30".
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimestampUtil {
   public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN);

   public static String now() {
      StringBuilder timeStampStringBuilder = new StringBuilder(formatter.format(new Date()));
      // Write the zone offset with a colon, e.g. +0900 becomes +09:00
      if (!timeStampStringBuilder.toString().endsWith(":00") && !timeStampStringBuilder.toString().endsWith(":30")) {
         timeStampStringBuilder = timeStampStringBuilder.insert(timeStampStringBuilder.length() - 2, ':');
      }

      return timeStampStringBuilder.toString();
   }
}
