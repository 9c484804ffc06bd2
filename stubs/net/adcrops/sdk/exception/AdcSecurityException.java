// Stand-in for the adcrops ad SDK's exception, which is not rebuilt here.
package net.adcrops.sdk.exception;

public class AdcSecurityException extends Exception {
}
