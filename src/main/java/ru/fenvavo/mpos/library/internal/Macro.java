/*
 * Keeps an ordered list of commands and a cursor to the next one to hand out. getNextCommand reads
 * and advances, the return, skip and remove calls move the cursor or keep it in step, and the last
 * executed command is the entry just before the cursor.
 */
package ru.fenvavo.mpos.library.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.mpos.library.command.CommandExtended;

public class Macro implements CommandQueue {

    private final List<CommandExtended> commandQueue = new ArrayList<>();
    private int commandToPeekIndex = 0;

    public Macro() {
    }

    @Override
    public CommandExtended getNextCommand() {
        // The cursor moves on even past the end, where null is returned, so every taken step can
        // be given back.
        CommandExtended c = commandToPeekIndex < commandQueue.size() ? commandQueue.get(commandToPeekIndex) : null;
        commandToPeekIndex++;

        return c;
    }

    @Override
    public void addCommands(CommandExtended... commands) {
        // Replaces the whole queue only when at most one command is left unexecuted; otherwise the
        // new commands are dropped. With four commands, cursor 3 replaces and cursor 2 ignores the
        // call, and an empty queue accepts.
        if(commandQueue.size() -1  <= commandToPeekIndex) {
            commandQueue.clear();
            commandToPeekIndex = 0;
            commandQueue.addAll(Arrays.asList(commands));
        }
    }

    @Override
    public void addCommandInCurrentPosition(CommandExtended... commands) {
        // Inserts at the cursor so these run next; the cursor must not be past the list size or
        // ArrayList throws.
        commandQueue.addAll(commandToPeekIndex, Arrays.asList(commands));
    }

    @Override
    public int length() {
        return commandQueue.size();
    }

    @Override
    public void returnCommandsToExecutionQueue(int count) {
        if (count > commandToPeekIndex){
            count = commandToPeekIndex;
        }

        commandToPeekIndex -= count;

        // A cursor left at 1 is rewound to 0, so returning 2 from cursor 3 gives 0, not 1.
        if (commandToPeekIndex == 1){
            commandToPeekIndex--;
        }

    }

    @Override
    public CommandExtended getLastExecutedCommand() {
        // Clamping handles a cursor past the end: with three commands and cursor 5 the third is
        // returned. At cursor 0 the index is -1 and ArrayList throws.
        return commandQueue.get(Math.min(commandToPeekIndex, commandQueue.size()) - 1);
    }

    @Override
    public CommandExtended getCurrentCommand() {
        return (commandQueue.size() <= commandToPeekIndex ? null : commandQueue.get(commandToPeekIndex));
    }

    @Override
    public void skipCommand() {
        commandToPeekIndex++;
    }

    @Override
    public void clear() {
        commandQueue.clear();
        commandToPeekIndex = 0;
    }

    @Override
    public void removeCurrentCommand() {
        // The cursor stays put, so the following command slides into the current position.
        commandQueue.remove(commandToPeekIndex);
    }

    @Override
    public boolean removeCommand(CommandExtended command) {
        boolean result = false;

        // Matches are gathered first and removed after the loop so the indices walked stay valid.
        List<CommandExtended> commandsToRemove = new ArrayList<>();

        if (commandQueue.size() > 0) {
            Integer tempIndex = 0;
            for (int i = 0; i < commandQueue.size(); i++) {
                CommandExtended com = commandQueue.get(i);
                if (com.getCommand().isSameCommand(command.getCommand())) {

                    // Each match before the cursor moves it back one, so it still points at
                    // the same following command. For example, with cursor 3 and matches at 1 and
                    // 5, the cursor becomes 2.
                    if (i < commandToPeekIndex) {
                        tempIndex++;
                    }
                    commandsToRemove.add(com);
                }
            }
            commandToPeekIndex = commandToPeekIndex - tempIndex;

            if (commandsToRemove.size() > 0) {
                commandQueue.removeAll(commandsToRemove);
                result = true;
            }
        }

        return result;
    }
}
