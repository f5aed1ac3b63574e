/*
 * Stand-in for the Signature class of the maker's SM crypto library, which no registry serves.
 */
package com.pfpj.sm;

import java.math.BigInteger;

/**
 * An SM2 signature: the pair r and s.
 */
public class Signature {

    private final BigInteger r;

    private final BigInteger s;

    public Signature(BigInteger r, BigInteger s) {
        this.r = r;
        this.s = s;
    }

    public BigInteger getR() {
        return r;
    }

    public BigInteger getS() {
        return s;
    }
}
