package app.model;

/**
 * The payTur of one tbzkrpay row: 1 when the welmenix was shared from here, 0 when it was saved
 * from a shared copy.
 */
public class IdHolder {
    public int payType;
}
