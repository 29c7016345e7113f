package MStatus;

import com.braju.format.Format;

import fr.bridavo.tangoatk.widget.util.ATKFormat;

//
// Override uptime number formatting
// to display HHh MMmn
//
class TimeFormat extends ATKFormat {
   /**
    * Input is taken as whole seconds, and any fraction is dropped by intValue.
    */
   public String format(Number x) {
      int i = x.intValue();
      // Example: 7384 seconds becomes 123 minutes, then 2 hours and 3 minutes, giving "02h 03mn".
      i /= 60;
      // Leftover seconds were already dropped by the division above, so 59 seconds prints 00h
      // 00mn.
      int minutes = i % 60;
      int hours = i / 60;
      // Hours are not wrapped into days, so 100 hours or more prints three digits.
      return Format.sprintf("%02dh %02dmn", new Object[]{hours, minutes});
   }
}
