/*
 * The rest of SettingsViewModelAction (src/main): its indexes 3 to 6, which each called
 * setEnabled(true) on the view model. SettingsViewModel has no setEnabled and nothing builds the
 * action with these indexes, so which switch they turned on is not known; they wait here.
 */
         case 3:
            viewModel.setEnabled(true);
            return unit;
         case 4:
            viewModel.setEnabled(true);
            return unit;
         case 5:
            viewModel.setEnabled(true);
            return unit;
         case 6:
            viewModel.setEnabled(true);
            return unit;
