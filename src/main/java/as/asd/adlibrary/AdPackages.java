package as.asd.adlibrary;

/**
 * Package names of this app and of its sibling builds.
 */
public class AdPackages {
    public static final String firstPackage = "com.misafen.filterretro";
    public static final String secondPackage = "com.misafen.filterretro.second";
    public static final String fourthPackage = "com.misafen.filterretro.fourth";
    public static final String fifthPackage = "com.misafen.filterretro.fifth";
}
