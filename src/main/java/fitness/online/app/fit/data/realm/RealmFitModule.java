/*
 * Limits the fit.realm schema to the TrainingFitPoint class, for use by RealmFit.
 */
package fitness.online.app.fit.data.realm;

import fitness.online.app.fit.data.training.TrainingFitPoint;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        TrainingFitPoint.class
})
public class RealmFitModule {}
