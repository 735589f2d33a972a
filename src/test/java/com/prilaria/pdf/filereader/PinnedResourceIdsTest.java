package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** The six committed library R classes keep their ids: the R that aapt makes for the app agrees with each. */
public class PinnedResourceIdsTest {

    private static final Class<?>[] COMMITTED = {
            com.soldaren.admodule.R.class, com.velvirio.core.R.class, com.velvirio.alive.R.class,
            com.pellezo.docxreader.R.class, com.obvelia.attribution.R.class, com.obvelia.stats.R.class,
    };

    @Test
    public void everyCommittedIdEqualsTheGeneratedOne() throws Exception {
        int checked = 0;
        for (Class<?> r : COMMITTED) {
            for (Class<?> type : r.getDeclaredClasses()) {
                Class<?> generated = Class.forName(R.class.getName() + "$" + type.getSimpleName());
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    assertEquals(r.getName() + "." + type.getSimpleName() + "." + f.getName(),
                            f.getInt(null), generated.getField(f.getName()).getInt(null));
                    checked++;
                }
            }
        }
        assertTrue(checked > 100);
    }
}
