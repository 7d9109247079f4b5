package unnamed;

/**
 * The app's hidden strings are gone: decode hands back what it is given, unchanged.
 */
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
