package app.state;

import O7.d_2;

import U7.e_2;

import N7.T_2;

import S7.m_2;

/**
 * Holds the default spec, read once when this class is first loaded.
 */
public abstract class Defaults {

    public static final d_2 defaultSpec;

    static {
        // T_2.a is read first so that its holder is initialised before m_2.a.
        e_2 initial = T_2.a;
        defaultSpec = m_2.a;
    }
}
