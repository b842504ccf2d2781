package udesk.core;

/** Stands in for the Udesk SDK's constants: the scheme its requests use. */
public class UdeskConst {
    public static String HTTP = "https://";
}
