/*
 * Stand-in for TakePhoto's failure (devio TakePhoto, not served): a pick or crop that could not be
 * done, with why.
 */
package org.devio.takephoto.model;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }
}
