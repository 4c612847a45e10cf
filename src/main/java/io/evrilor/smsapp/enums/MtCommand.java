/*
 * Maps each MT command constant to its text form, with EMPTY_COMMAND holding the empty string for
 * missing or unrecognised input.
 */
package io.evrilor.smsapp.enums;

public enum MtCommand {
    ALL_MT("ALLMT"),
    MO_MT("MOMT"),
    MT_MO("MTMO"),
    //default value or invalid value
    EMPTY_COMMAND("");

    private String command;

    MtCommand(String command) {
        this.command = command;
    }

    public String getValue() {
        return command;
    }

    /**
     * Matches case-insensitively, so "momt" gives MO_MT; null or unknown text matches nothing and
     * falls back to EMPTY_COMMAND.
     */
    public static MtCommand fromString(String text) {
        for (MtCommand mtCommand : MtCommand.values()) {
            if (mtCommand.command.equalsIgnoreCase(text)) {
                return mtCommand;
            }
        }
        return EMPTY_COMMAND;
    }

}
