/*
 * Holds two lists, directors and actors, each starting as an empty ArrayList; it is the
 * serializable staff object nested in FuliInfoItemTO.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FuliInfoItem_StaffTO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Declared as List but initialized with ArrayList, so the default instance serializes; a
     * replacement List passed to the constructor or setter must itself be serializable for that to
     * hold.
     */
    public List<FuliInfoItem_Staff_DirectorTO> director_list = new ArrayList<FuliInfoItem_Staff_DirectorTO>();
    public List<FuliInfoItem_Staff_ActorTO> actor_list = new ArrayList<FuliInfoItem_Staff_ActorTO>();

    public FuliInfoItem_StaffTO() {
        super();
    }

    /**
     * Stores both list references as given, so later changes to the caller's lists show up here,
     * and a null argument leaves that field null.
     */
    public FuliInfoItem_StaffTO(
            List<FuliInfoItem_Staff_DirectorTO> director_list,
            List<FuliInfoItem_Staff_ActorTO> actor_list) {
        super();
        this.director_list = director_list;
        this.actor_list = actor_list;
    }

    public List<FuliInfoItem_Staff_ActorTO> getActor_list() {
        return actor_list;
    }

    public List<FuliInfoItem_Staff_DirectorTO> getDirector_list() {
        return director_list;
    }

    public void setActor_list(List<FuliInfoItem_Staff_ActorTO> actor_list) {
        this.actor_list = actor_list;
    }

    public void setDirector_list(
            List<FuliInfoItem_Staff_DirectorTO> director_list) {
        this.director_list = director_list;
    }

    @Override
    public String toString() {
        // Relies on List.toString, which prints each element through its own toString inside
        // square brackets.
        return "FuliInfoItem_StaffTO [director_list=" + director_list
                + ", actor_list=" + actor_list + "]";
    }

}
