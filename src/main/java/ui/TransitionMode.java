/*
 * Names five transition modes; the enum itself carries no behavior.
 */
package ui;

public enum TransitionMode {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
