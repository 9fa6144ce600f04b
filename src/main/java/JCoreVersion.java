import java.util.ResourceBundle;

public class JCoreVersion {
  public static void main(String[] args) {

    // If the bundle or any key is missing, ResourceBundle throws MissingResourceException and
    // nothing is printed.
    ResourceBundle rb = ResourceBundle.getBundle("com.hp.jcore.ResBundle");
    String sHeader = rb.getString("JCORE_VERSION_HEADER");
    String sVersion = rb.getString("JCORE_VERSION");
    String sPatch = rb.getString("JCORE_PATCH"); 
    String sBuild = rb.getString("JCORE_BUILD");
    String sDate = rb.getString("JCORE_BUILD_DATE");
    // Joins the version, patch and build with dots; for example, 2, 1 and 7 print as
    // version=2.1.7.
    System.out.println(sHeader + " version=" + sVersion + "." + sPatch + "." + sBuild + " date=" + sDate );
    System.out.println("(c)Copyright 1999-2003 Northwind Systems. All Rights Reserved.");
    System.exit(0);
  }
}
