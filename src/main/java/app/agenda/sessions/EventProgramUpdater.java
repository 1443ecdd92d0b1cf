/*
 * Operations for pushing program lists, colors and single-item updates into a session list;
 * EventProgramAdapter implements them.
 */
package app.agenda.sessions;

import java.util.List;

public interface EventProgramUpdater {
    void setPrograms(List programs);

    void setColors(int timeColor, int trackColor, int textColor, int accentColor);

    void updateProgram(List eventProgramList, int position);
}
