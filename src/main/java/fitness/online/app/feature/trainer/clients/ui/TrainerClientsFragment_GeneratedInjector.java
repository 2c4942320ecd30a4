package fitness.online.app.feature.trainer.clients.ui;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_TrainerClientsFragment calls it at most once per instance.
 */
public interface TrainerClientsFragment_GeneratedInjector {
  void injectTrainerClientsFragment(TrainerClientsFragment trainerClientsFragment);
}
