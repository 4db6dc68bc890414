/** Stand-in for Brigadier's CommandSyntaxException: a failed parse or command, with its position. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** Brigadier's form: the message, the position and the input up to it marked with HERE. */
    @Override
    public String getMessage() {
        if (input == null || cursor < 0) {
            return super.getMessage();
        }
        int start = Math.max(0, cursor - 10);
        return super.getMessage() + " at position " + cursor + ": "
                + (start > 0 ? "..." : "") + input.substring(start, Math.min(cursor, input.length())) + "<--[HERE]";
    }
}
