package cn.udesk.aac;

/** Stands in for the Udesk SDK's chat view model, handed to the function-button callback. */
public class UdeskViewMode {
}
