CREATE TABLE Questions (QNo INTEGER PRIMARY KEY, QSubject TEXT, QText TEXT, QAns TEXT, QAns2 TEXT, IsFree INTEGER, youtube TEXT);
INSERT INTO Questions VALUES (1, 'Inviting a friend', 'Write to a friend to invite him to your birthday party.', 'Cher Paul,
Je t''invite à ma fête d''anniversaire samedi soir chez moi.
Réponds-moi vite !
Amitiés, Marie', 'Cher Paul,', 1, 'https://www.youtube.com/watch?v=letter1');
INSERT INTO Questions VALUES (2, 'Complaining to a landlord', 'Write to your landlord about the broken heating.', 'Monsieur,
Le chauffage de mon appartement ne fonctionne plus.', 'Monsieur,
Je vous écris au sujet du chauffage.', 0, '');
